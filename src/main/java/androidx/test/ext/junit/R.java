package androidx.test.ext.junit;

public final class R {
   private R() {}

  public static final class style {
    public static final int InstrumentationActivityInvokerBootstrapActivityTheme = 0x7f1300f6;

    public static final int InstrumentationActivityInvokerEmptyActivityTheme = 0x7f1300f7;

    public static final int InstrumentationActivityInvokerFloatingActivityTheme = 0x7f1300f8;

    private style() {}
  }
}
