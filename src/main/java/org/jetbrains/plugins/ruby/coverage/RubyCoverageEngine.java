/*
 * An empty CoverageEngine subclass for Ruby, passed to runners' acceptsCoverageEngine.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.CoverageEngine;

public class RubyCoverageEngine extends CoverageEngine
{
}
