// Stand-in for Just Dire Things' Block Breaker T2: an ordinary area machine, for the stand-in game client to place.
package com.direwolf20.justdirethings.common.blockentities;

import com.direwolf20.justdirethings.common.blockentities.basebe.AreaAffectingBE;

public class BlockBreakerT2BE extends AreaAffectingBE {
}
