/* Stand-in for Minecraft's player (class_1657): plain state only. */
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    /** currentScreenHandler: the open menu, an empty one until set */
    public class_1703 field_7512 = new class_1703() {
    };

    protected class_1657() {
    }

    private final class_1656 abilities = new class_1656();

    /** getAbilities */
    public class_1656 method_31549() {
        return this.abilities;
    }

    /** getAttackCooldownProgress: the stand-in's attacks are always charged */
    public float method_7261(float baseTime) {
        return 1.0F;
    }

    /** isCreative: a stand-in player is in survival */
    public boolean method_7337() {
        return false;
    }

    /** incrementStat: the stand-in keeps no statistics */
    public void method_7259(class_3445<?> stat) {
    }

    /** getInventory */
    public class_1661 method_31548() {
        return this.inventory;
    }

    /** dropItem: the stack as an item entity at the player, spawned in the player's level when it has one */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 item = new class_1542();
        item.method_6979(stack);
        item.method_5814(method_23317(), method_23318(), method_23321());
        if (method_37908() != null) {
            method_37908().method_8649(item);
        }
        return item;
    }

    /** wakeUp: the stand-in player never sleeps, so there is nothing to end */
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
    }

    /** SleepFailureReason */
    public enum class_1658 {
        /** NOT_POSSIBLE_NOW */
        field_7529
    }
}
