/*
 * Plays a rising spiral of snow particles that narrows around a player. A timer runs every tick,
 * advances t by π/8 and draws points at radius π − t and height t from the player's current
 * location. It cancels itself once t passes π, which happens on the ninth run.
 */
package operations;

import death.DeathCrystal;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class FrostLord {
	DeathCrystal plugin ;
	public FrostLord(final Player player){
		plugin = DeathCrystal.getInstance();
		new BukkitRunnable(){
			double t = 0;
			@Override
			public void run() {
				t += Math.PI/8;
				Location loc = player.getLocation();
				// phi steps by π/2 from 0 to 4π, which gives nine points on each run.
				for (double phi = 0; phi <= 4 * Math.PI; phi += Math.PI/2.0) {
					double x1 = (Math.PI - t) * Math.cos(t + phi);
		            double y1 = t;
		            double z1 = (Math.PI - t) * Math.sin(t + phi);
                    

                    // The offset is undone after each effect, so every point is measured from the
                    // same base location.
                    loc.add(x1, y1, z1);
                    loc.getWorld().playEffect(loc, Effect.SNOW_SHOVEL, 1);
                    loc.subtract(x1, y1, z1);
                    if (t > Math.PI) {
                        this.cancel();
                    }
				}
			}
		}.runTaskTimer(plugin, 0, 1);
	}

}
