/*
 * Turns a Ruby coverage data file into the IDE's per-file, per-line coverage model.
 * loadCoverageData first checks the suite type, then asks RubyCoverageDeserializationService for
 * the raw per-file records. It then builds one ClassData per source path, with the path resolved
 * against the suite's working directory. Each line gets its status and hit count, plus at most one
 * branch record that is converted into a jump (if/else, loops) or a switch (case). The remaining
 * overrides tell the platform which engine and data file extensions this runner handles.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.CoverageEngine;
import com.intellij.coverage.CoverageLoadErrorReporter;
import com.intellij.coverage.CoverageLoadingResult;
import com.intellij.coverage.CoverageRunner;
import com.intellij.coverage.CoverageSuite;
import com.intellij.coverage.FailedCoverageLoadingResult;
import com.intellij.coverage.SuccessCoverageLoadingResult;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.OSAgnosticPathUtil;
import com.intellij.rt.coverage.data.ClassData;
import com.intellij.rt.coverage.data.JumpData;
import com.intellij.rt.coverage.data.LineData;
import com.intellij.rt.coverage.data.ProjectData;
import com.intellij.rt.coverage.data.SwitchData;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RCovRunner extends CoverageRunner
{
    private static final Logger LOG = Logger.getInstance(RCovRunner.class);
    private static final String DATA_FILE_EXT = "rcov";
    private static final String SIMPLECOV_FILE_EXT = "json";
    private static final String ID = "rcov";

    private static final Set<String> CYCLES_WITH_BODY = Set.of(":while", ":until");
    private static final String SWITCH_CASE_NAME = ":case";
    private static final String THEN_BRANCH_NAME = ":then";
    private static final String ELSE_BRANCH_NAME = ":else";
    private static final String BODY_BRANCH_NAME = ":body";

    @NotNull
    @Override
    public CoverageLoadingResult loadCoverageData(
        @NotNull final File sessionDataFile,
        @Nullable final CoverageSuite baseCoverageSuite,
        @NotNull final CoverageLoadErrorReporter reporter)
    {
        final ProjectData projectInfo = new ProjectData();
        if (!(baseCoverageSuite instanceof RubyCoverageSuite))
        {
            // There should be no situations when another coverage suite are managed, but nevertheless let's warn
            // potential developers, so they will investigate it if found  the case.
            final String message =
                "Ruby coverage suite is expected here, got: " +
                (baseCoverageSuite == null ? "null" : baseCoverageSuite.getClass().getName());
            LOG.warn(message);
            return new FailedCoverageLoadingResult(message);
        }
        final List<RCovRawFileData> fileDataList = RubyCoverageDeserializationService
            .getInstance()
            .deserialize(sessionDataFile.getPath(), reporter);

        if (fileDataList == null)
        {
            // The failure result still carries the empty ProjectData built above, so callers get a
            // non-null project even when nothing was loaded.
            return new FailedCoverageLoadingResult("Was not able to deserialize Ruby coverage data", null,
                projectInfo);
        }
        // May be null, in which case normalizePath keeps the recorded paths unchanged.
        final String wd = ((RubyCoverageSuite) baseCoverageSuite).getWorkingDirectory();
        for (final RCovRawFileData rawFileData : fileDataList)
        {
            final String rcoveraziedPath = rawFileData.getFilePath();
            final ClassData classInfo = projectInfo.getOrCreateClassData(normalizePath(rcoveraziedPath, wd));
            final int linesQuantity = rawFileData.getLinesNumber();
            final LineData[] linesInfo = new LineData[linesQuantity + 1];
            for (int i = 0; i < linesQuantity; i++)
            {
                final int lineNumber = i + 1;

                // Lines flagged here keep a null entry, so they count neither as covered nor as
                // uncovered.
                if (RubyCoverageUtil.isMostLikelyNonSrcCode(i, rawFileData))
                {
                    linesInfo[lineNumber] = null;
                    continue;
                }
                if (linesInfo[lineNumber] == null)
                {
                    linesInfo[lineNumber] = new LineData(lineNumber, "");
                }
                final LineData info = linesInfo[lineNumber];
                // Coverage and hits are read with the zero-based index i, while the branch lookup
                // below uses the one-based lineNumber.
                final RCovCoverageType lineCoverage = rawFileData.getCoverage(i);
                info.setStatus(lineCoverage.status);
                // lines with status 1 are counted as a single hit
                info.setHits(lineCoverage.status == 1 ? 1 : rawFileData.getHits(i));
                // A line has at most one branch record; its text picks the shape: ":case" becomes
                // a switch, ":while" or ":until" becomes a loop jump, and anything else becomes a
                // then/else jump.
                final RCovRawFileData.BranchElement branch = rawFileData.getBranch(lineNumber);
                if (branch != null)
                {
                    if (branch.getText().equals(SWITCH_CASE_NAME))
                    {
                        addSwitchCase(info, branch);
                    }
                    else if (CYCLES_WITH_BODY.contains(branch.getText()))
                    {
                        addCycleBody(info, branch);
                    }
                    else
                    {
                        addJump(info, branch);
                    }
                    // Runs only after a jump or switch has been added, so lines without branches
                    // are left as plain line data.
                    info.fillArrays();
                }
            }
            classInfo.setLines(linesInfo);
        }
        return new SuccessCoverageLoadingResult(projectInfo);
    }

    /**
     * Records the branch as jump 0 of the line, with ":then" hits as true hits and ":else" hits as
     * false hits. For example, then=4 and else=0 gives true 4 and false 0. A missing child leaves
     * that side at the JumpData default.
     */
    private static void addJump(@NotNull final LineData info, @NotNull final RCovRawFileData.BranchElement branch)
    {
        final JumpData jump = info.addJump(0);
        final RCovRawFileData.BranchElement thenBranch = branch.getBranchByName(THEN_BRANCH_NAME);
        final RCovRawFileData.BranchElement elseBranch = branch.getBranchByName(ELSE_BRANCH_NAME);
        if (thenBranch != null)
        {
            jump.setTrueHits(thenBranch.getHitCount());
        }
        if (elseBranch != null)
        {
            jump.setFalseHits(elseBranch.getHitCount());
        }
    }

    /**
     * Builds switch 0 on the line from the case's children. Each non-else child becomes one key,
     * and the ":else" child, if any, becomes the default hit count.
     */
    private static void addSwitchCase(@NotNull final LineData info, @NotNull final RCovRawFileData.BranchElement branch)
    {
        final SwitchData switchData = info.addSwitch(0, new int[0]);
        final List<RCovRawFileData.BranchElement> children = branch.getChildren();
        //case branch keys are not stored, so let's assume that branches are ordered and just use indices
        final Object[] objects = children
            .stream()
            .filter(it -> !it.getText().equals(ELSE_BRANCH_NAME))
            .map(RCovRawFileData.BranchElement::getHitCount)
            .toArray();
        final int[] keys = new int[objects.length];
        final int[] hits = new int[objects.length];
        for (int j = 0; j < objects.length; j++)
        {
            keys[j] = j;
            // The stream's toArray yields boxed hit counts, which this cast unboxes one by one.
            hits[j] = (int) objects[j];
        }
        switchData.setKeysAndHits(keys, hits);
        final RCovRawFileData.BranchElement elseBranch = branch.getBranchByName(ELSE_BRANCH_NAME);
        if (elseBranch != null)
        {
            switchData.setDefaultHits(elseBranch.getHitCount());
        }
    }

    /**
     * Models a while/until loop as jump 0, whose true hits are the hit count of the ":body" child;
     * without a body child the true hits keep the JumpData default.
     */
    private static void addCycleBody(@NotNull final LineData info, @NotNull final RCovRawFileData.BranchElement branch)
    {
        final JumpData jump = info.addJump(0);
        final RCovRawFileData.BranchElement body = branch.getBranchByName(BODY_BRANCH_NAME);
        if (body != null)
        {
            jump.setTrueHits(body.getHitCount());
        }
        jump.setFalseHits(-1); // if body is not executed, branch 'while (...)' is never "hit"
    }

    @NotNull
    private static String normalizePath(@NotNull final String rcoveraziedPath, @Nullable final String wd)
    {
        if (wd != null)
        {
            if (SystemInfo.isUnix)
            {
                if (!rcoveraziedPath.startsWith(File.separator))
                {
                    return wd + '/' + rcoveraziedPath;
                }
            }
            else if (SystemInfo.isWindows)
            {
                if (rcoveraziedPath.length() > 3 && OSAgnosticPathUtil.isAbsoluteDosPath(rcoveraziedPath))
                {
                    // an absolute path with a drive letter is left as is, ignoring the working dir
                    return rcoveraziedPath;
                }
                return wd + '/' + rcoveraziedPath;
            }
        }
        return rcoveraziedPath;
    }

    @Override
    public @NotNull String getPresentableName()
    {
        return getRunnerName();
    }

    @Override
    public @NonNls @NotNull String getId()
    {
        return ID;
    }

    @Override
    public @NonNls @NotNull String getDataFileExtension()
    {
        return DATA_FILE_EXT;
    }

    @Override
    public String @NotNull [] getDataFileExtensions()
    {
        return new String[]{DATA_FILE_EXT, SIMPLECOV_FILE_EXT};
    }

    @Override
    public boolean acceptsCoverageEngine(@NotNull final CoverageEngine engine)
    {
        return engine instanceof RubyCoverageEngine;
    }

    private static String getRunnerName()
    {
        return RCovBundle.message("rcov.runner.name");
    }

}
