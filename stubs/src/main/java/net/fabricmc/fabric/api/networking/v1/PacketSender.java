/* Stand-in for Fabric API's packet sender: handed to connection callbacks. */
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;

public interface PacketSender {
    /** Sends the payload to the other side of the connection. */
    void sendPacket(class_8710 payload);
}
