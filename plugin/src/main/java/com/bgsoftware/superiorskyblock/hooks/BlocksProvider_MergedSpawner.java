package com.bgsoftware.superiorskyblock.hooks;

// Stand-in: the spawner plug-in this provider is for is served by no registry, so its stacks are not read; blocks and
// spawners are read as the default provider reads them.
public final class BlocksProvider_MergedSpawner extends BlocksProvider_Default {
}
