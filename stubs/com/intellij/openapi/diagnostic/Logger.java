// Stand-in for the host's logger: prints to standard error and never throws.
package com.intellij.openapi.diagnostic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Logger
{
    private final String category;

    private Logger(@NotNull final String category)
    {
        this.category = category;
    }

    public static @NotNull Logger getInstance(@NotNull final Class<?> type)
    {
        return new Logger(type.getSimpleName());
    }

    public void warn(@NotNull final String message)
    {
        System.err.println("WARN " + category + ": " + message);
    }

    public void error(@NotNull final String message)
    {
        error(message, null);
    }

    public void error(@NotNull final String message, @Nullable final Throwable cause)
    {
        System.err.println("ERROR " + category + ": " + message + (cause == null ? "" : ": " + cause));
    }
}
