package cn.welraria.ai.model;

/**
 * The action the native engine was set up for, returned by its init; the app only keeps it. The
 * native engine creates it with the no-argument constructor.
 */
public class SportAction {
    public SportAction() {
    }
}
