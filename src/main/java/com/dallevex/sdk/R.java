package com.dallevex.sdk;

public final class R {
  private R() {}

  public static final class raw {
    private raw() {}

    public static final int dome = 0x7f100002;

    public static final int omx_hevc_config = 0x7f100007;

    public static final int per_pixel_fragment_shader = 0x7f100008;

    public static final int per_pixel_fragment_shader_bitmap = 0x7f100009;

    public static final int per_pixel_vertex_shader = 0x7f10000a;

    public static final int quad2d = 0x7f10000b;

    public static final int sphere = 0x7f10000d;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f110062;
  }
}
