// Stand-in for the uni-app host's component data.
package io.dcloud.feature.uniapp.ui.action;

public class AbsComponentData {}
