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
     * A line that the report leaves out, such as a blank or comment line, is taken as no source code.
     */
    public static boolean isMostLikelyNonSrcCode(final int i, @NotNull final RCovRawFileData data)
    {
        return data.getCoverage(i) == null;
    }

    /**
     * One flag a line: false for blank and comment lines; null when the file can't be read.
     */
    public static boolean @Nullable [] determineSrcCodeLines(@NotNull final File file)
    {
        final List<String> lines;
        try
        {
            lines = Files.readAllLines(file.toPath());
        }
        catch (final IOException e)
        {
            return null;
        }
        final boolean[] srcLines = new boolean[lines.size()];
        for (int i = 0; i < srcLines.length; i++)
        {
            final String line = lines.get(i).trim();
            srcLines[i] = !line.isEmpty() && !line.startsWith("#");
        }
        return srcLines;
    }
}
