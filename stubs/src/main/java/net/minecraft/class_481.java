/* Stand-in for Minecraft's creative inventory screen (class_481) with its handler (class_481.class_483): the
   selected tab (static, kept between screens), the scroll position, and the handler's list of the tab's items. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_481 extends class_465<class_481.class_483> {
    /** selectedTab */
    private static class_1761 field_2896;
    /** scrollPosition */
    private float field_2890;

    public class_481(class_1657 player) {
        super(new class_483(), class_2561.method_43473());
        this.field_2792 = 195;
        this.field_2779 = 136;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        if (field_2896 != null) {
            this.method_2466(field_2896);
        }
    }

    /** setSelectedTab: shows the tab's display items from the top */
    public void method_2466(class_1761 tab) {
        field_2896 = tab;
        this.method_47421(tab.method_47313());
    }

    /** refreshSelectedTab: shows these items from the top */
    protected void method_47421(Collection<class_1799> items) {
        this.field_2797.field_2897.clear();
        this.field_2797.field_2897.addAll(items);
        this.field_2890 = 0.0F;
        this.field_2797.method_2473(0.0F);
    }

    /** CreativeScreenHandler */
    public static class class_483 extends class_1703 {
        /** itemList */
        public final List<class_1799> field_2897 = new ArrayList<>();

        /** scrollItems: the game fills the visible slots from the row at this position; the stand-in has no slots */
        public void method_2473(float position) {
        }
    }
}
