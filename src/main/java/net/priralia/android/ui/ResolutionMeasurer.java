/*
 * Declares standard minimum screen heights as constants and one getter for each device class;
 * DefaultResolutionMeasurer returns these constants directly, and other implementations can return
 * different values.
 */
package net.priralia.android.ui;

public interface ResolutionMeasurer
{
	public static final int STANDARD_HDPI_HEIGHT = 686;
    public static final int STANDARD_QUAD_HD_HEIGHT = 2260;
    public static final int STANDARD_HTC_ONE_HEIGHT = 1695;
    public static final int STANDARD_MDPI_HEIGHT = 404;
    public static final int STANDARD_NEXUS_10_HEIGHT = 2314;
	public static final int STANDARD_LDPI_HEIGHT = 240;
	public static final int STANDARD_NEXUS_7_HEIGHT = 1106;

	public int getMinimumQuadHDHeight();
	public int getMinimumHDPIHeight();	
	public int getMinimumMDPIHeight();
	public int getMinimumHtcOneHeight();
	public int getMinimumLDPIHeight();
	public int getMinimumNexus10Height();
	public int getMinimumNexus7Height();
	
}
