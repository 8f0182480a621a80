/*
 * Splits a JSP/SSI source buffer into tokens: each nextToken call returns a kind code and leaves
 * the token text between beg and pos, a subtype in delim and the current line in line. In NORMAL
 * mode '<', '>', '%', '*', '!' and whitespace end words; an opening "<%" or "<!--#" switches to
 * BLINDCOPY, where everything up to "%>" or "-->", quoted strings included, forms one word and the
 * closer then comes back as C_DELIM. pushBack undoes one token.
 */
package com.belrovio.server.servlet.jsp;

import com.galmebex.util.InterUtil;

class JSPTokenizer
{
	JSPTokenizer(char[] buffer)
	{
		this.buffer = buffer;
		pos  = 0;
		beg  = 0;
		mode = NORMAL;
		line = 1;
	}
	boolean equals(String str)
	{
		// Lengths are compared first, so the loop only runs over spans of equal length.
		int tok_len  = pos - beg;
		int str_len  = str.length();
		int less_len = str_len < tok_len ? str_len : tok_len;

		if (tok_len != str_len)
			return false;
		for (int j=0; j < less_len; j++)
		{
			if (buffer[beg+j] != str.charAt(j))
				return false;
		}
		return true;
	}
	int nextToken() throws Exception
	{
		int last_pos = buffer.length;

		// state stays INCOMPLETE until a text character is seen; a delimiter met after text first
		// ends the WORD with pos on the delimiter, so the next call returns the delimiter itself.
		beg   = pos;
		state = INCOMPLETE;
		oline = line;

		for (int i=pos; i < last_pos; i++)
		{
			switch (buffer[i])
			{
			case '"':
				state = COMPLETE;
				if (mode == NORMAL)
					break;
				/** Support for escape chars
				 */
				for (i++; i < last_pos; i++)
				{
					// Scans to the next quote not preceded by a backslash, so "%>" inside a string
					// does not close the script.
					if (buffer[i] == '"' && buffer[i-1] != '\\')
					{
						break;
					}
				}
				if (i >= last_pos)
				{
					if (mode == BLINDCOPY)
					{
						throw new Exception(InterUtil.getString("servlet", "jsp_bad_eof"));
					}
					pos = i;
					return EOF;
				}
				break;
			case '*':
				if (mode == BLINDCOPY)
				{
					state = COMPLETE;
					break;
				}
				if (state == COMPLETE)
				{
					pos = i;
					return WORD;
				}
				delim = GX_DELIM_S;
				pos   = i+1;
				return GX_DELIM;
			case '-':
				// "-->" closes an SSI directive in either mode; a lone '-' is text.
				if (buffer[i+1] == '-' && buffer[i+2] == '>')
				{
					mode = NORMAL;
					if (state == COMPLETE)
					{
						pos = i;
						return WORD;
					}
					delim = C_SSI;
					pos   = i+3;
					return C_DELIM;
				}
				  state = COMPLETE;
				break;
			case '%':
				// "%>" closes a scriptlet in either mode; otherwise '%' is text in BLINDCOPY and
				// the one-character GX_DELIM_P in NORMAL.
				if (buffer[i+1] == '>')
				{
					mode = NORMAL;
					if (state == COMPLETE)
					{
						pos = i;
						return WORD;
					}
					delim = C_SCR;
					pos   = i+2;
					return C_DELIM;
				}
				if (mode == BLINDCOPY)
				{
					state = COMPLETE;
					break;
				}
				if (state == COMPLETE)
				{
					pos = i;
					return WORD;
				}
				delim = GX_DELIM_P;
				pos   = i+1;
				return GX_DELIM;
			case '<':
				if (mode == BLINDCOPY)
				{
					state = COMPLETE;
					break;
				}
				if (state == COMPLETE)
				{
					pos = i;
					return WORD;
				}
				// Example: "<%= x %>" yields O_DELIM with O_SCRX, then WORD " x " ending at '%',
				// then C_DELIM with C_SCR.
				if (buffer[i+1] == '%')
				{
					// Delimiters
					mode = BLINDCOPY;
					if (buffer[i+2] == '=')
					{
						delim = O_SCRX;
						pos   = i+3;
						return O_DELIM;
					}
					else if (buffer[i+2] == '@')
					{
						delim = O_AT;
						pos   = i+3;
						return O_DELIM;
					}
					else if (buffer[i+2] == '!')
					{
						delim = O_DECL;
						pos   = i+3;
						return O_DELIM;
					}
					delim = O_SCR;
					pos   = i+2;
					return O_DELIM;
				}
				if (buffer[i+1] == '!')
				{
					// One of SSI's delimiters
					if (buffer[i+2] == '-' && buffer[i+3] == '-' && buffer[i+4] == '#')
					{
						mode  = BLINDCOPY;
						delim = O_SSI;
						pos   = i+5;
						return O_DELIM;
					}
					// Comment
					state = COMPLETE;
					break;
				}
				// A plain '<' in NORMAL mode is returned alone with subtype DEFAULT, as is '>'
				// below.
				delim = DEFAULT;
				pos   = i+1;
				return O_DELIM;
			case '>':
				if (mode == BLINDCOPY)
				{
					state = COMPLETE;
					break;
				}
				if (state == COMPLETE)
				{
					pos = i;
					return WORD;
				}
				delim = DEFAULT;
				pos   = i+1;
				return C_DELIM;
			case '!':
				if (mode == BLINDCOPY)
				{
					state = COMPLETE;
					break;
				}
				if (state == COMPLETE)
				{
					pos = i;
					return WORD;
				}
				delim = GX_DELIM_B;
				pos   = i+1;
				return GX_DELIM;
			case '\t':
			case '\n':
			case '\r':
			case ' ':
				// In BLINDCOPY whitespace belongs to the word, so newlines are counted one at a
				// time here.
				if (mode == BLINDCOPY)
				{
					if (buffer[i] == '\n')
						line++;
					state = COMPLETE;
					break;
				}
				if (state == COMPLETE)
				{
					pos = i;
					return WORD;
				}
				/** Try to collect as much white space as possible in one token
				 */
				while ((i < last_pos) && (Character.isWhitespace(buffer[i])))
				{
					if (buffer[i] == '\n')
					{
						line++;
					}
					i++;
				}
				// The run is gathered with Character.isWhitespace, which also accepts characters
				// outside the four case labels.
				pos = i;
				return WSPACE;
			case ',':
			case '.':
			case 'a':
			case 'b':
			case 'c':
			case 'd':
			case 'e':
			case 'f':
			case 'g':
			case 'h':
			case 'i':
			case 'j':
			case 'k':
			case 'l':
			case 'm':
			case 'n':
			case 'o':
			case 'p':
			case 'q':
			case 'r':
			case 's':
			case 't':
			case 'u':
			case 'v':
			case 'w':
			case 'x':
			case 'y':
			case 'z':
			case 'A':
			case 'B':
			case 'C':
			case 'D':
			case 'E':
			case 'F':
			case 'G':
			case 'H':
			case 'I':
			case 'J':
			case 'K':
			case 'L':
			case 'M':
			case 'N':
			case 'O':
			case 'P':
			case 'Q':
			case 'R':
			case 'S':
			case 'T':
			case 'U':
			case 'V':
			case 'W':
			case 'X':
			case 'Y':
			case 'Z':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			case '0':
			default:
				state = COMPLETE;
				break;
			}
		}
		// Running out of buffer while a delimiter is still open is an error.
		if (mode == BLINDCOPY)
		{
			throw new Exception(InterUtil.getString("servlet", "jsp_bad_eof"));
		}
		return EOF;
	}
	void pushBack()
	{
		pos  = beg;
		line = oline;
	}
	char[] buffer;
	int    pos;
	int    beg;
	int    delim;
	int    state;
	int    mode;
	int    line, oline;
	/**
	 * Token kinds are single digits; the delim subtypes of a kind carry it as first digit (O_* 2x,
	 * C_* 3x, GX_DELIM_* 6x), with DEFAULT 4 for a bare '<' or '>'.
	 */
	static final int EOF     = 0;
	static final int WORD    = 1;
	static final int O_DELIM = 2;
	static final int O_AT    = 21;
	static final int O_SCR   = 22;
	static final int O_SCRX  = 23;
	static final int O_SSI   = 24;
	static final int O_DECL  = 25;
	static final int C_DELIM = 3;
	static final int C_SCR   = 31;
	static final int C_SSI   = 32;
	static final int DEFAULT = 4;
	static final int WSPACE  = 5;
	static final int GX_DELIM = 6;
	static final int GX_DELIM_P = 61;
	static final int GX_DELIM_B = 62;
	static final int GX_DELIM_S = 63;

	static final int COMPLETE   = 0;
	static final int INCOMPLETE = 1;

	static final int NORMAL     = 0;
	static final int BLINDCOPY  = 1;
}
