// Stands in for the host: loads a coverage report and annotates the project's files.
import com.intellij.coverage.CoverageEngine;
import com.intellij.coverage.CoverageLoadingResult;
import com.intellij.coverage.CoverageRunner;
import com.intellij.coverage.DummyCoverageLoadErrorReporter;
import com.intellij.coverage.FailedCoverageLoadingResult;
import com.intellij.coverage.RemappingCoverageAnnotator.FileCoverageInfo;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.rt.coverage.data.JumpData;
import com.intellij.rt.coverage.data.LineData;
import com.intellij.rt.coverage.data.SwitchData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.jetbrains.plugins.ruby.coverage.RubyCoverageAnnotator;
import org.jetbrains.plugins.ruby.coverage.RubyCoverageSuite;

public final class OpenCoverageReport
{
    /**
     * Expects the report file as the first argument and the project directory as the second; a
     * missing argument throws ArrayIndexOutOfBoundsException before anything is loaded.
     */
    public static void main(final String[] args) throws IOException
    {
        final File report = new File(args[0]);
        // Takes the text after the last dot, so "coverage.resultset.json" gives "json"; a name
        // without a dot has lastIndexOf -1 and becomes its own extension.
        final String extension = report.getName().substring(report.getName().lastIndexOf('.') + 1);
        // A runner qualifies when it lists that extension and accepts at least one declared
        // coverage engine; when several qualify, the first in the extension list wins.
        final CoverageRunner runner = ExtensionPointName.<CoverageRunner>create("com.intellij.coverageRunner")
            .getExtensionList().stream()
            .filter(it -> List.of(it.getDataFileExtensions()).contains(extension) && ExtensionPointName
                .<CoverageEngine>create("com.intellij.coverageEngine").getExtensionList().stream()
                .anyMatch(it::acceptsCoverageEngine))
            .findFirst().orElse(null);
        if (runner == null)
        {
            System.err.println("No coverage runner for ." + extension + " files");
            // System.exit does not return, so the runner is non-null from here on.
            System.exit(1);
        }
        // toRealPath resolves links and throws an IOException when the directory does not exist.
        final Path projectDir = Path.of(args[1]).toRealPath();
        final CoverageLoadingResult result = runner.loadCoverageData(report,
            new RubyCoverageSuite(projectDir.toString()), new DummyCoverageLoadErrorReporter());
        // The program stops on a failed result rather than reading its projectData.
        if (result instanceof FailedCoverageLoadingResult)
        {
            System.err.println(result.message);
            System.exit(1);
        }
        result.projectData.classes.forEach((name, classData) ->
        {
            System.out.println(name);
            final LineData[] lines = classData.getLines();
            // Lines are numbered from 1, so slot 0 is not printed; a null slot is a line with no
            // data, like a null in the report's lines list.
            for (int i = 1; i < lines.length; i++)
            {
                if (lines[i] != null)
                {
                    System.out.print("  line " + i + ": status " + lines[i].status + ", hits " + lines[i].hits);
                    for (final JumpData jump : lines[i].jumps)
                    {
                        System.out.print(", jump true " + jump.trueHits + " false " + jump.falseHits);
                    }
                    for (final SwitchData it : lines[i].switches)
                    {
                        System.out.print(", switch keys " + Arrays.toString(it.keys) + " hits " +
                                         Arrays.toString(it.hits) + " default " + it.defaultHits);
                    }
                    System.out.println();
                }
            }
        });
        // Every .rb file under the project, in sorted path order, is annotated against the loaded
        // data, including files the report does not name; the empty callback drops per-file
        // results, and only the returned counts are printed.
        final RubyCoverageAnnotator annotator = RubyCoverageAnnotator.getInstance(new Project());
        try (Stream<Path> files = Files.walk(projectDir))
        {
            files.filter(path -> path.toString().endsWith(".rb")).sorted().forEach(path ->
            {
                final FileCoverageInfo info = annotator.annotate(path.toString(), result.projectData, (file, it) -> {});
                System.out.println(path + ": " + info.coveredLineCount + " of " + info.totalLineCount + " lines covered");
            });
        }
    }
}
