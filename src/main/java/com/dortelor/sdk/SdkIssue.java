/*
 * Immutable pair of an issue type and optional text. getStatusMessage builds it with a null
 * description for off-the-grid issues.
 */
package com.dortelor.sdk;

import android.support.annotation.Nullable;

public class SdkIssue {
    public final SdkIssueType type;
    public final @Nullable String description;
    SdkIssue(SdkIssueType type, @Nullable String description) {
        this.type = type;
        this.description = description;
    }
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SdkIssue{");
        sb.append("type=").append(type);
        // Null prints unquoted, while text is quoted, so an absent description stays distinct from
        // an empty one.
        sb.append(", description=").append(description == null ? null : "'" + description + "'");
        sb.append('}');
        return sb.toString();
    }
}
