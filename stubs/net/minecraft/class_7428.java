// Stand-in for Minecraft's PlayerPublicKey (class_7428): a chat-signing key, which this stand-in never checks.
package net.minecraft;

public class class_7428 {
}
