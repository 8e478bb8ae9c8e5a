/* Stand-in for Minecraft's player manager (class_3324): the players on the server. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** getPlayerList */
    public List<class_3222> method_14571() {
        return this.players;
    }
}
