// Stand-in for Just Dire Things' Dropper T2: drops into the one block at its offset.
package com.direwolf20.justdirethings.common.blockentities;

import com.direwolf20.justdirethings.common.blockentities.basebe.AreaAffectingBE;

public class DropperT2BE extends AreaAffectingBE {
}
