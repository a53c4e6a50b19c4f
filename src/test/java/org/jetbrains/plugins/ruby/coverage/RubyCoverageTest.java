/*
 * Exercises the first declared coverage runner end to end: each test writes a report into a fresh
 * JUnit temporary directory, loads it through load, and checks the ProjectData it yields or the
 * problems it reported. The reporter is a dynamic proxy that records every call as the method name
 * plus its first argument in reported. The annotator test reuses that list to collect its
 * callbacks, so each test compares one list of strings.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.CoverageLoadErrorReporter;
import com.intellij.coverage.CoverageLoadingResult;
import com.intellij.coverage.CoverageRunner;
import com.intellij.coverage.CoverageSuite;
import com.intellij.coverage.DummyCoverageLoadErrorReporter;
import com.intellij.coverage.FailedCoverageLoadingResult;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.rt.coverage.data.LineData;
import com.intellij.rt.coverage.data.ProjectData;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class RubyCoverageTest
{
    /**
     * get(0) picks the first declared runner and throws IndexOutOfBoundsException when none is
     * declared.
     */
    private static final CoverageRunner RUNNER =
        ExtensionPointName.<CoverageRunner>create("com.intellij.coverageRunner").getExtensionList().get(0);

    /**
     * JUnit injects a new directory for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * JUnit creates a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> reported = new ArrayList<>();

    private CoverageLoadingResult load(final String report) throws IOException
    {
        // Every report is written to r.json inside dir, and the suite's working directory is dir,
        // so relative paths in a report land under it; the proxy handles any reporter method, and
        // its boolean result is discarded for void methods.
        return RUNNER.loadCoverageData(Files.writeString(dir.resolve("r.json"), report).toFile(),
            new RubyCoverageSuite(dir.toString()),
            (CoverageLoadErrorReporter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CoverageLoadErrorReporter.class}, (proxy, method, args) ->
                    reported.add(method.getName() + " " + args[0])));
    }

    @Test
    void loadsLinesAndBranchesOfTwoFiles() throws IOException
    {
        assertTrue(RUNNER.acceptsCoverageEngine(
            ExtensionPointName.<RubyCoverageEngine>create("com.intellij.coverageEngine").getExtensionList().get(0)));
        assertEquals("Ruby Coverage", RUNNER.getPresentableName());
        final ProjectData data = load("""
            {"RSpec": {"coverage": {
              "a.rb": {"lines": [1, 0, null, 2, 3, 1], "branches": {
                "[:if, 0, 1, 0, 2, 3]": {"[:then, 1, 1, 0, 1, 4]": 0, "[:else, 2, 2, 0, 2, 4]": 1},
                "[:case, 3, 4, 0, 5, 3]": {"[:when, 4, 4, 2, 4, 4]": 2, "[:when, 5, 4, 5, 4, 7]": 0,
                                           "[:else, 6, 5, 0, 5, 3]": 1},
                "[:while, 7, 6, 0, 6, 9]": {"[:body, 8, 6, 2, 6, 4]": 5}}},
              "/abs/b.rb": {"lines": [4]}}}}""").projectData;
        final LineData[] a = data.getClassData(dir + "/a.rb").getLines();
        assertEquals(List.of(2, 1, 0, 0), List.of(a[1].status, a[1].hits, a[2].status, a[2].hits));
        assertNull(a[3]);
        // For the if, the then outcome's 0 hits become trueHits and the else outcome's 1 becomes
        // falseHits; the while has only a body outcome, so its 5 hits are trueHits and falseHits
        // stays -1.
        assertEquals(List.of(0, 1, 5, -1),
            List.of(a[1].jumps[0].trueHits, a[1].jumps[0].falseHits, a[6].jumps[0].trueHits, a[6].jumps[0].falseHits));
        // The two whens become keys 0 and 1 with hits 2 and 0, and the else's 1 hit becomes
        // defaultHits.
        assertArrayEquals(new int[]{0, 1}, a[4].switches[0].keys);
        assertArrayEquals(new int[]{2, 0}, a[4].switches[0].hits);
        assertEquals(1, a[4].switches[0].defaultHits);
        // An absolute path is kept as is, and its single entry lands in slot 1.
        assertEquals(4, data.getClassData("/abs/b.rb").getLines()[1].hits);
    }

    @Test
    void failuresReachTheReporter() throws IOException
    {
        // Passing the directory itself as the report, with a bare suite, must fail; the dummy
        // reporter records nothing.
        assertInstanceOf(FailedCoverageLoadingResult.class,
            RUNNER.loadCoverageData(dir.toFile(), new CoverageSuite() {}, new DummyCoverageLoadErrorReporter()));
        // An empty report, one that is not JSON, and a truncated one must each fail, and in that
        // order they produce the three reported lines matched below.
        for (final String report : List.of("", "coverage", "{\"RSpec\": "))
        {
            assertInstanceOf(FailedCoverageLoadingResult.class, load(report));
        }
        // The supplier shows the recorded list as the failure message when the pattern does not
        // match.
        assertTrue(String.join("\n", reported).matches("reportWarning Empty coverage file: .*\n" +
            "reportError Could not determine coverage deserializer .*\nreportError com.google.gson.JsonSyntaxException.*"),
            reported::toString);
    }

    @Test
    void annotatorCountsCoveredAndUncoveredFiles() throws IOException
    {
        // a.rb has four lines and the report gives hits [1, null, 2, 0], so three lines carry data
        // and two of them are hit, which gives "2/3".
        Files.writeString(dir.resolve("a.rb"), "a = 1\n\nb = 2\nc = 3\n");
        // b.rb is absent from the report; two of its four lines are neither blank nor comments,
        // matching the asserted total of 2.
        Files.writeString(dir.resolve("b.rb"), "# note\nputs 1\n\nputs 2\n");
        final ProjectData data = load("{\"RSpec\": {\"coverage\": {\"a.rb\": {\"lines\": [1, null, 2, 0]}}}}").projectData;
        final RubyCoverageAnnotator annotator = RubyCoverageAnnotator.getInstance(new Project());
        annotator.annotate(dir + "/a.rb", data,
            (path, info) -> reported.add(path + " " + info.coveredLineCount + "/" + info.totalLineCount));
        assertEquals(List.of(dir + "/a.rb 2/3"), reported);
        // fail() inside the callback asserts that no callback is made for a file the report does
        // not name.
        assertEquals(2, annotator.annotate(dir + "/b.rb", data, (path, info) -> fail()).totalLineCount);
    }
}
