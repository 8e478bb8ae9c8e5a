/* Stand-in for Minecraft's trade offer (class_1914): only the members this mod calls, plain behaviour. */
package net.minecraft;

/**
 * A trade offer built from its prices and limits; disabling it sets the use count to the use
 * limit.
 */
public class class_1914 {
    private class_9306 firstBuyItem;
    private java.util.Optional<class_9306> secondBuyItem = java.util.Optional.empty();
    private class_1799 sellItem = class_1799.field_8037;
    private int uses;
    private int maxUses;
    private int merchantExperience;
    private float priceMultiplier;

    protected class_1914() {
    }

    public class_1914(class_9306 firstBuyItem, java.util.Optional<class_9306> secondBuyItem, class_1799 sellItem, int maxUses,
            int merchantExperience, float priceMultiplier) {
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
        this.sellItem = sellItem;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
        this.priceMultiplier = priceMultiplier;
    }

    /** disable: uses it up */
    public void method_8254() {
        this.uses = this.maxUses;
    }
}
