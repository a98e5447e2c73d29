/*
 * Checks the first screen after start-up: the booster home's static layout is the view shown, its
 * bar item is selected, and its texts include "Cache Found!".
 */
package com.quaterix.gfxtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import app.booster.BoosterFragment;

public class StartTest extends AppHarness {

    @Test
    public void splashOpensMainActivityWithTheBoosterHome() {
        MainActivity main = start();

        assertEquals(BoosterFragment.boosterItemsLayout, screen(main).findViewById(R.id.booster_items_CL));
        assertTrue(main.findViewById(R.id.menu_booster).isSelected());
        assertTrue(texts(screen(main)).contains("Cache Found!"));
    }
}
