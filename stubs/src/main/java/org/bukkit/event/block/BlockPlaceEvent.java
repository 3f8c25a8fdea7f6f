// Stand-in for the Bukkit API's org.bukkit.event.block.BlockPlaceEvent: only the members this plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class BlockPlaceEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    protected boolean cancel;
    protected Player player;
    protected EquipmentSlot hand;

    /**
     * Unlike Bukkit's event, which stores every argument, this stub keeps only the player and
     * hand.
     */
    public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst, ItemStack itemInHand, Player thePlayer, boolean canBuild, EquipmentSlot hand) {
        this.player = thePlayer;
        this.hand = hand;
    }

    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    public Player getPlayer() { return player; }
    public EquipmentSlot getHand() { return hand; }
    public HandlerList getHandlers() { return handlers; }
}
