// Stand-in for Play's in-app review: what a review flow is started with.
package com.google.android.play.core.review;

public class ReviewInfo {
}
