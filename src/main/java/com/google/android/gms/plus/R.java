package com.google.android.gms.plus;

public final class R
{
  private R() {}

  public static final class drawable
  {
    public static int ic_plusone_medium_off_client = 2131231355;
    public static int ic_plusone_small_off_client = 2131231356;
    public static int ic_plusone_standard_off_client = 2131231357;
    public static int ic_plusone_tall_off_client = 2131231358;

    private drawable() {}
  }
}
