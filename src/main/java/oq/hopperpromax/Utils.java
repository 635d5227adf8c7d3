package oq.hopperpromax;

import net.md_5.bungee.api.ChatColor;

public class Utils
{
    /** The plugin instance. */
    HopperProMax pl;

    /**
     * Instantiates a new utils.
     *
     * @param pl
     *            the pl
     */
    public Utils(HopperProMax pl)
    {
        this.pl = pl;
    }

    /**
     * Formats the supplied message.
     *
     * @param message
     *            the message to be formatted
     * @return the formatted message
     */
    public String format(String message)
    {
        // will negate messageformat
        if (message.startsWith(this.pl.settings.getString("negateformat")))
        {
            // The configured negateformat prefix is removed, whatever its length.
            message = message.substring(this.pl.settings.getString("negateformat").length());
        }

        else
        {
            message = this.pl.msgConfig.getString("messageformat").replace("{message}", message);
        }

        // Colour codes are translated after wrapping, so '&' codes in both the template and the
        // message take effect.
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
