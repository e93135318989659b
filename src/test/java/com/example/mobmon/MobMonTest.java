/*
 * Checks that MONSTER_BALL throws before start and is keyed mobmon:monster_ball after it; the
 * first assertion holds only if nothing earlier in the same run has called start.
 */
package com.example.mobmon;

import static org.junit.jupiter.api.Assertions.*;

import com.example.mobmon.item.ModItems;

import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class MobMonTest {

    @Test
    void startRegistersTheMonsterBall() {
        assertThrows(IllegalStateException.class, ModItems.MONSTER_BALL::get);
        MobMonExample.start();
        assertEquals("mobmon:monster_ball", ForgeRegistries.ITEMS.getKey(ModItems.MONSTER_BALL.get()).toString());
    }
}
