/*
 * Caches one SSuperiorPlayer per UUID, made on first request and kept for the life of the handler.
 * getRoles lists every PlayerRole except GUEST, in rank order.
 */
package com.bgsoftware.superiorskyblock.handlers;

import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayersHandler {

    private final Map<UUID, SSuperiorPlayer> players = new HashMap<>();

    public List<PlayerRole> getRoles() {
        return Arrays.asList(PlayerRole.MEMBER, PlayerRole.MODERATOR, PlayerRole.ADMIN, PlayerRole.LEADER);
    }

    public SSuperiorPlayer getSuperiorPlayer(UUID uuid) {
        // Repeated calls with the same UUID return the same object.
        return players.computeIfAbsent(uuid, SSuperiorPlayer::new);
    }

}
