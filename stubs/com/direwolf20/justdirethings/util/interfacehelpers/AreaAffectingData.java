// Stand-in for Just Dire Things' AreaAffectingData: the area a machine works on.
package com.direwolf20.justdirethings.util.interfacehelpers;

public class AreaAffectingData {
    public double xRadius;
    public double yRadius;
    public double zRadius;
    public int xOffset;
    public int yOffset;
    public int zOffset;
    public boolean renderArea;
}
