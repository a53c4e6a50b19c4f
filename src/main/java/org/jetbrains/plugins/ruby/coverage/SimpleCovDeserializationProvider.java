package org.jetbrains.plugins.ruby.coverage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Reads SimpleCov's result set (.resultset.json): for each command, such as "RSpec", each file's
 * "lines" and its optional "branches".
 */
public class SimpleCovDeserializationProvider implements RubyCoverageDeserializationProvider
{
    @Override
    public boolean acceptsFormat(@NotNull final String filePath, @NotNull final String firstLine)
    {
        return firstLine.startsWith("{");
    }

    @Override
    @NotNull
    public List<RCovRawFileData> deserialize(@NotNull final String filePath) throws IOException
    {
        final List<RCovRawFileData> fileDataList = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(Path.of(filePath)))
        {
            for (final JsonElement command : JsonParser.parseReader(reader).getAsJsonObject().asMap().values())
            {
                for (final Map.Entry<String, JsonElement> file :
                    command.getAsJsonObject().getAsJsonObject("coverage").entrySet())
                {
                    final JsonObject coverage = file.getValue().getAsJsonObject();
                    final List<Integer> hits = new ArrayList<>();
                    for (final JsonElement line : coverage.getAsJsonArray("lines"))
                    {
                        hits.add(line.isJsonNull() ? null : line.getAsInt());
                    }
                    final Map<Integer, RCovRawFileData.BranchElement> branches = new HashMap<>();
                    if (coverage.has("branches"))
                    {
                        readBranches(coverage.getAsJsonObject("branches"), branches);
                    }
                    fileDataList.add(new RCovRawFileData(file.getKey(), hits, branches));
                }
            }
        }
        return fileDataList;
    }

    /**
     * Each condition, keyed such as "[:if, 0, 3, 4, 7, 7]" (type, id, start line, start column,
     * end line, end column), maps its branches, keyed alike, to their hits.
     */
    private static void readBranches(@NotNull final JsonObject conditions,
                                     @NotNull final Map<Integer, RCovRawFileData.BranchElement> branches)
    {
        for (final Map.Entry<String, JsonElement> condition : conditions.entrySet())
        {
            final List<RCovRawFileData.BranchElement> children = new ArrayList<>();
            int conditionHits = 0;
            for (final Map.Entry<String, JsonElement> branch : condition.getValue().getAsJsonObject().entrySet())
            {
                final int branchHits = branch.getValue().getAsInt();
                children.add(new RCovRawFileData.BranchElement(keyParts(branch.getKey())[0], branchHits, List.of()));
                conditionHits += branchHits;
            }
            final String[] key = keyParts(condition.getKey());
            branches.put(Integer.parseInt(key[2]), new RCovRawFileData.BranchElement(key[0], conditionHits, children));
        }
    }

    @NotNull
    private static String[] keyParts(@NotNull final String key)
    {
        return key.substring(1, key.length() - 1).split(",\\s*");
    }
}
