package huya.com.libcommon.opengl.program;

/** SKELETON */
public class AlphaVideoProgram {
}
