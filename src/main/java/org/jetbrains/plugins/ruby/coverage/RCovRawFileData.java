/*
 * Holds one source file's coverage as read from a report: its path, one hit count per line, and
 * branch trees keyed by line. Line indexes follow the report's list from 0, and a null hit marks a
 * line with no coverage data. getCoverage turns a hit count into a kind, and the nested
 * BranchElement forms a two-level tree of a condition and its outcomes.
 */
package org.jetbrains.plugins.ruby.coverage;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RCovRawFileData
{
    private final String filePath;
    private final List<Integer> hits;
    private final Map<Integer, BranchElement> branches;

    public RCovRawFileData(@NotNull final String filePath,
                           @NotNull final List<Integer> hits,
                           @NotNull final Map<Integer, BranchElement> branches)
    {
        this.filePath = filePath;
        this.hits = hits;
        this.branches = branches;
    }

    @NotNull
    public String getFilePath()
    {
        return filePath;
    }

    public int getLinesNumber()
    {
        return hits.size();
    }

    @Nullable
    public RCovCoverageType getCoverage(final int i)
    {
        // A null entry gives null, zero gives NOT_COVERED and any positive count gives COVERED, so
        // hits [1, 0, null] read as COVERED, NOT_COVERED, null; an index outside the list throws
        // IndexOutOfBoundsException.
        return hits.get(i) == null ? null : hits.get(i) > 0 ? RCovCoverageType.COVERED : RCovCoverageType.NOT_COVERED;
    }

    public int getHits(final int i)
    {
        // Unboxing a null entry throws NullPointerException, so call this only where
        // getCoverage(i) is non-null.
        return hits.get(i);
    }

    @Nullable
    public BranchElement getBranch(final int line)
    {
        // Gives null when no branch is keyed by that line; SimpleCovDeserializationProvider keys
        // each condition by its start line.
        return branches.get(line);
    }

    /**
     * A condition such as ":if" whose children are its outcomes, such as ":then" and ":else";
     * children built by SimpleCovDeserializationProvider have no children of their own.
     */
    public static class BranchElement
    {
        private final String text;
        private final int hitCount;
        private final List<BranchElement> children;

        public BranchElement(@NotNull final String text, final int hitCount, @NotNull final List<BranchElement> children)
        {
            this.text = text;
            this.hitCount = hitCount;
            this.children = children;
        }

        @NotNull
        public String getText()
        {
            return text;
        }

        public int getHitCount()
        {
            return hitCount;
        }

        @NotNull
        public List<BranchElement> getChildren()
        {
            return children;
        }

        @Nullable
        public BranchElement getBranchByName(@NotNull final String name)
        {
            // Compares texts exactly and returns the first match, so with two ":when" children
            // only the first is ever found; null when none matches.
            return children.stream().filter(child -> child.text.equals(name)).findFirst().orElse(null);
        }
    }
}
