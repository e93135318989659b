/*
 * Client-only screen that keeps the pet's id public for its caller and draws the title near the
 * top and the status text at mid-height, both centred.
 */
package com.example.mobmon.client;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The behaviour screen of a pet, opened by TamersEvents.onEntityInteract. It shows its title and a
 * status line.
 */
@OnlyIn(Dist.CLIENT)
public class PetBehaviorScreen extends Screen {
    public final UUID petId;
    private final String status;

    public PetBehaviorScreen(UUID petId, String status) {
        super(Component.m_237113_("Pet Behavior"));
        this.petId = petId;
        this.status = status;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Width, height and font are set only when the screen is opened, so rendering before that
        // draws both lines at x 0.
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 20, 0xFFFFFF);
        graphics.m_280653_(f_96547_, Component.m_237113_(status), f_96543_ / 2, f_96544_ / 2, 0xFFFF55);
    }
}
