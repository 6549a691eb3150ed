/*
 * Stand-in for the UC game SDK's @Subscribe (cn.uc.gamesdk.even.Subscribe): marks a receiver
 * method as the handler of the SDK event with the given number.
 */
package cn.uc.gamesdk.even;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int event();
}
