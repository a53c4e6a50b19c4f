/*
 * Formats user-facing text: message looks up a key in the messages.RCovBundle resource bundle and
 * fills its {0}-style placeholders through MessageFormat; an unknown key throws
 * MissingResourceException.
 */
package org.jetbrains.plugins.ruby.coverage;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;

public final class RCovBundle
{
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("messages.RCovBundle");

    @NotNull
    public static String message(@NotNull final String key, @NotNull final Object... params)
    {
        return MessageFormat.format(BUNDLE.getString(key), params);
    }
}
