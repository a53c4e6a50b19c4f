/*
 * Gson parses the report into a map from command name to its files, and deserialize flattens every
 * command's files into one list, so a file listed under two commands yields two entries. Line hits
 * are passed on as the report's list, nulls included. Each branch condition becomes a
 * BranchElement keyed by its start line, with one child per outcome and a hit count that sums the
 * outcomes' hits.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.coverage.RCovRawFileData.BranchElement;

// Reads SimpleCov's result set (.resultset.json): each command's files, such as RSpec's, with their lines and branches.
public class SimpleCovDeserializationProvider implements RubyCoverageDeserializationProvider
{
    /**
     * Gson fills fields by name, so only "coverage" is read and other keys of a command are
     * ignored.
     */
    static class Command
    {
        Map<String, FileCoverage> coverage;
    }

    /**
     * Gson builds this through its no-argument constructor, so a file without a "branches" key
     * keeps the empty map and contributes no branches, as "/abs/b.rb" does in the test.
     */
    static class FileCoverage
    {
        List<Integer> lines;
        // "[:if, 0, 3, 4, 7, 7]" (type, id, start line and column, end line and column) to its branches' hits
        Map<String, Map<String, Integer>> branches = Map.of();
    }

    @Override
    public boolean acceptsFormat(@NotNull final String filePath, @NotNull final String firstLine)
    {
        // Accepts any report whose first line begins with "{", a JSON object; a first line with
        // leading spaces is not accepted.
        return firstLine.startsWith("{");
    }

    @Override
    @NotNull
    public List<RCovRawFileData> deserialize(@NotNull final String filePath) throws IOException
    {
        final Map<String, Command> commands;
        try (Reader reader = Files.newBufferedReader(Path.of(filePath)))
        {
            // Malformed JSON such as a truncated {"RSpec": throws Gson's JsonSyntaxException,
            // which is unchecked and leaves this method uncaught.
            commands = new Gson().fromJson(reader, new TypeToken<Map<String, Command>>() {}.getType());
        }
        final List<RCovRawFileData> fileDataList = new ArrayList<>();
        for (final Command command : commands.values())
        {
            // Path keys are kept as written, relative or absolute.
            for (final Map.Entry<String, FileCoverage> file : command.coverage.entrySet())
            {
                final Map<Integer, BranchElement> branches = new HashMap<>();
                for (final Map.Entry<String, Map<String, Integer>> condition : file.getValue().branches.entrySet())
                {
                    final List<BranchElement> children = new ArrayList<>();
                    // Each outcome keeps only its type as text, such as ":then", and its hit
                    // count.
                    condition.getValue().forEach((key, hits) ->
                        children.add(new BranchElement(keyParts(key)[0], hits, List.of())));
                    final String[] key = keyParts(condition.getKey());
                    branches.put(Integer.parseInt(key[2]), new BranchElement(key[0],
                        children.stream().mapToInt(BranchElement::getHitCount).sum(), children));
                }
                fileDataList.add(new RCovRawFileData(file.getKey(), file.getValue().lines, branches));
            }
        }
        return fileDataList;
    }

    @NotNull
    private static String[] keyParts(@NotNull final String key)
    {
        // Drops the first and last characters, the brackets, and splits on commas with any
        // whitespace after them: "[:when, 4, 4, 2, 4, 4]" gives [":when", "4", "4", "2", "4",
        // "4"].
        return key.substring(1, key.length() - 1).split(",\\s*");
    }
}
