// Stand-in for PageIndicatorView (com.rd, not served here): how the selection moves between dots.
package com.rd.animation.type;

public enum AnimationType {
    NONE, SLIDE, FILL
}
