/* Stand-in for DataFixerUpper's either: a left or a right value. */
package com.mojang.datafixers.util;

import java.util.Optional;
import java.util.function.Function;

public final class Either<L, R> {
    private final L left;
    private final R right;

    private Either(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(value, null);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(null, value);
    }

    public <C> C map(Function<? super L, ? extends C> leftMapper, Function<? super R, ? extends C> rightMapper) {
        // A left of null is mapped as a right here; DataFixerUpper's left stays left.
        return this.left != null ? leftMapper.apply(this.left) : rightMapper.apply(this.right);
    }

    public Optional<L> left() {
        return Optional.ofNullable(this.left);
    }

    public Optional<R> right() {
        return Optional.ofNullable(this.right);
    }
}
