/* Stand-in for authlib's game profile: an identity only. */
package com.mojang.authlib;

public class GameProfile {
}
