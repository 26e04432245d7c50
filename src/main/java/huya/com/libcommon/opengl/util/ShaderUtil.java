/*
 * Compiles GLSL vertex and fragment source into a linked OpenGL ES 2.0 program, and reads shader
 * text from raw resources. createProgram builds each stage through createShader, then attaches
 * both stages to a new program and links it. A compile or link failure is logged and returned as
 * handle 0, while a GL error right after an attach is thrown as a RuntimeException by
 * checkGlError. Both resource readers copy the stream in 1024-byte chunks and decode it with the
 * platform default charset.
 */
package huya.com.libcommon.opengl.util;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShaderUtil {

    /**
     * Returns a compiled shader handle, or 0 if glCreateShader gave none or compilation failed; a
     * failed shader's log is written before it is deleted, so no broken handle is returned.
     * glColor holds the GLSL source text.
     */
    private static int createShader(String glColor,int shaderType){
        int shaderId = GLES20.glCreateShader(shaderType);
        if (shaderId != 0){
            GLES20.glShaderSource(shaderId,glColor);  //设置shader源码
            GLES20.glCompileShader(shaderId); //编译shader源码

            int []statuses = new int[1];
            GLES20.glGetShaderiv(shaderId,GLES20.GL_COMPILE_STATUS,statuses,0);
            if (statuses[0] != GLES20.GL_TRUE){
                Log.e("ShaderUtil","create shader failed :" + GLES20.glGetShaderInfoLog(shaderId));
                GLES20.glDeleteShader(shaderId);
                shaderId = 0;
            }
        }
        return shaderId;
    }

    /**
     * glGetError reports one pending error flag and clears it, so only one error is seen per call;
     * any error aborts program creation by throwing.
     */
    private static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("ShaderUtil", op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Returns a linked program handle, or 0 if either shader fails to compile, glCreateProgram
     * fails or linking fails; callers must test for 0 before glUseProgram.
     */
    public static int createProgram(String vertexShader,String fragmentShader){
        int programId =  0;
        int vertexShaderId = createShader(vertexShader,GLES20.GL_VERTEX_SHADER);
        if (vertexShaderId == 0){
            Log.e("ShaderUtil","create vertex shader failed ");
            return programId;
        }

        int fragmentShaderId = createShader(fragmentShader,GLES20.GL_FRAGMENT_SHADER);
        if (fragmentShaderId == 0){
            Log.e("ShaderUtil","create fragment shader failed ");
            return programId;
        }
        programId = GLES20.glCreateProgram();
        if (programId != 0){
            //绑定顶点着色器、片元着色器
            GLES20.glAttachShader(programId, vertexShaderId);
            checkGlError("glAttachShader");

            GLES20.glAttachShader(programId, fragmentShaderId);
            checkGlError("fragmentProgram");
            //着色器链接
            GLES20.glLinkProgram(programId);

            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // A program that does not link is deleted, so 0 is the only failure value the caller
            // sees.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e("ShaderUtil", "Could not link program: " + GLES20.glGetProgramInfoLog(programId));
                GLES20.glDeleteProgram(programId);
                programId = 0;
            }
        }
        return programId;
    }

    /**
     * Returns "" if reading throws an IOException; the finally block closes both streams.
     */
    public static String getShaderCodeFromRaw(Context context, int resourceId){
        String result = "";
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        try{
            inputStream = context.getResources().openRawResource(resourceId);
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int ch = 0;
            while ((ch = inputStream.read(buf)) != -1) {
                baos.write(buf, 0, ch);
            }
            baos.flush();
            // toString() decodes the bytes with the platform default charset.
            result = baos.toString();
        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                inputStream.close();
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Reads the same way as getShaderCodeFromRaw, but an IOException while reading keeps the bytes
     * already copied instead of returning "".
     */
    public static String getRawCode(Context context, int resourceId){
        String result = "";
        InputStream is = context.getResources().openRawResource(resourceId);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int size = 0;
        byte[] buf = new byte[1024];
        try {
            while((size = is.read(buf)) != -1){
                baos.write(buf, 0, size);
            }
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the default charset; after a read failure this holds only the text read so
        // far.
        result = new String(baos.toByteArray());
        return result;
    }

}
