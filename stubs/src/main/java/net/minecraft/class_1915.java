/* Stand-in for Minecraft's merchant (class_1915): only the members this mod calls. */
package net.minecraft;

public interface class_1915 {
    /** getOffers */
    class_1916 method_8264();

    /** setOffersFromServer */
    void method_8261(class_1916 offers);

    /** onSellingItem */
    void method_8258(class_1799 stack);
}
