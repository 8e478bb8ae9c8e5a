/* Stand-in for Minecraft's client connection (class_2535): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_2535 {
    /** The stand-in's loopback ends, set by their constructors. */
    class_3244 server;
    class_634 client;
    private boolean open = true;
    private class_2561 disconnectReason;

    public class_2535() {
    }

    /** The server end of the stand-in's loopback connection. */
    public class_3244 serverEnd() {
        return this.server;
    }

    /** isOpen */
    public boolean method_10758() {
        return this.open;
    }

    /** getDisconnectReason */
    public class_2561 method_10748() {
        return this.disconnectReason;
    }

    /** disconnect: closes the connection once; then each end's disconnect callbacks run */
    public void method_10747(class_2561 reason) {
        if (!this.open) {
            return;
        }
        this.open = false;
        this.disconnectReason = reason;
        if (this.server != null) {
            this.server.onDisconnected();
        }
        if (this.client != null) {
            this.client.onDisconnected();
        }
    }
}
