/*
 * toStringHelper names the helper after the object's simple class name. Values hang off a dummy
 * head node in a singly linked list, and tail marks the last node. toString walks that list from
 * head.next.
 */
package support;

import java.util.Arrays;

/**
 * Builds strings of the form {@code ClassName{value, value}} from a linked list of values.
 */
public final class ToStringSupport {

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    public static final class ToStringHelper {
        public final String className;
        /**
         * Dummy node whose own value is never printed; with nothing after it, the output is
         * ClassName{}.
         */
        public final ValueNode head = new ValueNode();
        public ValueNode tail = head;
        
        public ToStringHelper(String className) { this.className = className; }
        
        @Override public final String toString() {
            StringBuilder builder = new StringBuilder(32);
            builder.append(className).append('{');
            ValueNode node = head.next;
            // The separator is empty before the first value and ", " after it, so values 1, null
            // and "a" for class Foo print as Foo{1, null, a}.
            for (String separator = ""; node != null; node = node.next) {
                Object value = node.value;
                boolean sentinel = node instanceof SentinelNode;
                builder.append(separator);
                if (value!= null && value.getClass().isArray()) {
                    // Drop the brackets deepToString puts around the wrapping array.
                    Object[] objectArray = {value};
                    // An int array {1, 2} thus prints as [1, 2] instead of an identity string, and
                    // nested arrays print their contents too.
                    String arrayString = Arrays.deepToString(objectArray);
                    builder.append(arrayString, 1, arrayString.length() - 1);
                }
                else {
                    builder.append(value);
                } 
                separator = ", ";
            }     
            return builder.append('}').toString();
        }
        public static final class SentinelNode extends ValueNode {}
        public static class ValueNode {
            public Object value;
            public ValueNode next;
         }
    }
  }
