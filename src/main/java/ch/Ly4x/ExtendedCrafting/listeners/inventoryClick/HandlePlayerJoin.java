package ch.Ly4x.ExtendedCrafting.listeners.inventoryClick;

import ch.Ly4x.ExtendedCrafting.util.VanillaRecipe;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class HandlePlayerJoin implements Listener {

    /**
     * On player join
     * @param event PlayerJoinEvent
     */
    @EventHandler
    public void handlePlayerJoin(PlayerJoinEvent event) {
        // get event player
        Player user = event.getPlayer();

        // send custom recipe to unlock
        VanillaRecipe.discoverRecipes(user);
    }

}
