// Stand-in for Apotheosis: an item's gems, with an affix's hooks.
package dev.shadowsoffire.apotheosis.socket;

public interface SocketedGems extends dev.shadowsoffire.apotheosis.affix.AffixInstance {
    SocketedGems EMPTY = new SocketedGems() {};
}
