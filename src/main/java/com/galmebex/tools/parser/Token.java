package com.galmebex.tools.parser;

public
class Token {
      public int kind;

      /** The line number of the first character of this Token.  */
      public int beginLine;
      /** The column number of the first character of this Token.  */
      public int beginColumn;

      /** The line number of the last character of this Token.  */
      public int endLine;
      /** The column number of the last character of this Token.  */
      public int endColumn;

      /**
       * Character offset where the token starts; nodes copy it to record their span.
       */
      public int beginsAt;

      public int endsAt;

      /** The string image of the token.  */
      public String image;

      /**
       * A reference to the next regular (non-special) token from the input
       * stream.  If this is the last token from the input stream, or if the
       * token manager has not read tokens beyond this one, this field is
       * set to null.  This is true only if this token is also a regular
       * token.  Otherwise, see below for a description of the contents of
       * this field.
       */
      public Token next;

      /**
       * This field is used to access special tokens that occur prior to this
       * token, but after the immediately preceding regular (non-special) token.
       * If there are no such special tokens, this field is set to null.
       * When there are more than one such special token, this field refers
       * to the last of these special tokens, which in turn refers to the next
       * previous special token through its specialToken field, and so on
       * until the first special token (whose specialToken field is null).
       * The next fields of special tokens refer to other special tokens that
       * immediately follow it (without an intervening regular token).  If there
       * is no such token, this field is null.
       */
      public Token specialToken;
}
