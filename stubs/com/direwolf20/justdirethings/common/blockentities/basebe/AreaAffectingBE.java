// Stand-in for Just Dire Things' AreaAffectingBE: a machine that works on an area around itself.
package com.direwolf20.justdirethings.common.blockentities.basebe;

import com.direwolf20.justdirethings.util.interfacehelpers.AreaAffectingData;

import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AreaAffectingBE extends BlockEntity {
    private final AreaAffectingData areaAffectingData = new AreaAffectingData();

    public AreaAffectingData getAreaAffectingData() {
        return areaAffectingData;
    }

    public void setAreaSettings(double xRadius, double yRadius, double zRadius,
                                int xOffset, int yOffset, int zOffset, boolean renderArea) {
        areaAffectingData.xRadius = xRadius;
        areaAffectingData.yRadius = yRadius;
        areaAffectingData.zRadius = zRadius;
        areaAffectingData.xOffset = xOffset;
        areaAffectingData.yOffset = yOffset;
        areaAffectingData.zOffset = zOffset;
        areaAffectingData.renderArea = renderArea;
    }
}
