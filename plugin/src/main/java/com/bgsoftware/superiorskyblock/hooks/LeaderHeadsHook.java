package com.bgsoftware.superiorskyblock.hooks;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;

// Stand-in: the LeaderHeads plug-in is served by no registry, so registering only records the hook in the log.
public final class LeaderHeadsHook {

    public static void register() {
        SuperiorSkyblockPlugin.getPlugin().getLogger().info("Hooked into LeaderHeads.");
    }

}
