// Stand-in for the Xiaomi game-center account of a login.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
