/*
 * Two ways to tell source lines from the rest: one from a report's data, one from a file's own
 * text when the report has nothing for it.
 */
package org.jetbrains.plugins.ruby.coverage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RubyCoverageUtil
{
    /**
     * A line counts as non-source exactly when the report gives it a null hit count rather than a
     * number, zero included.
     */
    public static boolean isMostLikelyNonSrcCode(final int i, @NotNull final RCovRawFileData data)
    {
        return data.getCoverage(i) == null;
    }

    /**
     * Reads the whole file as UTF-8 and marks a line as source unless it is blank or starts with
     * "#" after trimming, so "# note\nputs 1\n\nputs 2\n" gives [false, true, false, true]; any
     * read failure, such as a missing file or malformed UTF-8, gives null.
     */
    public static boolean @Nullable [] determineSrcCodeLines(@NotNull final File file)
    {
        try
        {
            final List<String> lines = Files.readAllLines(file.toPath());
            final boolean[] srcLines = new boolean[lines.size()];
            for (int i = 0; i < srcLines.length; i++)
            {
                srcLines[i] = !lines.get(i).isBlank() && !lines.get(i).trim().startsWith("#");
            }
            return srcLines;
        }
        catch (final IOException e)
        {
            return null;
        }
    }
}
