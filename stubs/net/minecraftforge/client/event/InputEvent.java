// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.client.event;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.Hand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
        /**
         * scanCode has no getter here, unlike Forge's getScanCode.
         */
        private final int key, scanCode, action, modifiers;
        public KeyInputEvent(int key, int scanCode, int action, int modifiers) { this.key = key; this.scanCode = scanCode; this.action = action; this.modifiers = modifiers; }
        public int getKey() { return key; }
        public int getAction() { return action; }
        public int getModifiers() { return modifiers; }
    }

    @Cancelable
    public static class ClickInputEvent extends InputEvent {
        private final int button;
        /**
         * No getKeyBinding, isUseItem or isPickBlock here, all of which Forge's event provides.
         */
        private final KeyBinding keyBinding;
        private final Hand hand;
        public ClickInputEvent(int button, KeyBinding keyBinding, Hand hand) { this.button = button; this.keyBinding = keyBinding; this.hand = hand; }
        public boolean isAttack() { return button == 0; }
        public Hand getHand() { return hand; }
    }
}
