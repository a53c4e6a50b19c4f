// Stand-in for the host API.
package com.intellij.rt.coverage.data;

public class SwitchData
{
    public int[] keys;
    public int[] hits;
    public int defaultHits;

    public void setKeysAndHits(final int[] keys, final int[] hits)
    {
        this.keys = keys;
        this.hits = hits;
    }

    public void setDefaultHits(final int defaultHits)
    {
        this.defaultHits = defaultHits;
    }
}
