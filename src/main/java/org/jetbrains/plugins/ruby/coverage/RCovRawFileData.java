package org.jetbrains.plugins.ruby.coverage;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One file of a coverage report: each line's hits by 0-based index (null for a line that the
 * report leaves out) and its branch conditions by 1-based line number.
 */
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
        final Integer lineHits = hits.get(i);
        if (lineHits == null)
        {
            return null;
        }
        return lineHits > 0 ? RCovCoverageType.COVERED : RCovCoverageType.NOT_COVERED;
    }

    public int getHits(final int i)
    {
        return hits.get(i);
    }

    @Nullable
    public BranchElement getBranch(final int line)
    {
        return branches.get(line);
    }

    /**
     * A branch condition, such as ":if" or ":case", or one of its branches, such as ":then".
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
            for (final BranchElement child : children)
            {
                if (child.text.equals(name))
                {
                    return child;
                }
            }
            return null;
        }
    }
}
